/*
 * Wraps an SDK video record and reads the play path's last-modified time once, at construction.
 * File.lastModified returns 0 when the file is missing or cannot be read.
 */
package app.home.list;

import com.qihoo.cleandroid.sdk.i.videoclear.VideoInfo;

import java.io.File;

public class VideoItem {

  public long modifiedTime;
  public VideoInfo info;

  public VideoItem(VideoInfo info) {
    this.info = info;
    File file = new File(this.info.playPath);
    this.modifiedTime = file.lastModified();
  }
}
