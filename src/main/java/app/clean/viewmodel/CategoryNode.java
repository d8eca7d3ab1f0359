/*
 * Forms a tree of video categories in which each node keeps its child nodes, an expanded flag, its
 * depth level, a VideoItem and a VideoGroup.
 */
package app.clean.viewmodel;

import app.home.list.VideoGroup;
import app.home.list.VideoItem;

import java.util.ArrayList;
import java.util.List;

public class CategoryNode {
    public List<CategoryNode> children = new ArrayList<>(); // 子节点
    public boolean expanded = false;                        // 是否展开
    public int level;                                       // 层级
    public VideoItem categoryType;
    public VideoGroup categoryInfo;
}
