/*
 * Sorts video groups by ascending id. The constructor takes a controller but keeps nothing from
 * it.
 */
package app.clean.ui;

import app.home.list.VideoGroup;

import java.util.Comparator;

public class VideoCategoryComparator implements Comparator<VideoGroup> {

    @Override
    public int compare(VideoGroup obj1, VideoGroup obj2) {
        if(obj1.id < obj2.id){
            return -1;
        }else if(obj1.id == obj2.id){
            return 0;
        }else{
            return 1;
        }
    }

    public VideoCategoryComparator(VideoCleanController controller) {}
}
