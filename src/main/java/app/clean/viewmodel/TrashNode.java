/*
 * Forms a selectable tree over TrashInfo entries with links to parent nodes; children stays null
 * until it is assigned.
 */
package app.clean.viewmodel;

import com.qihoo.cleandroid.sdk.i.trashclear.TrashInfo;

import java.util.List;

public class TrashNode {
    public TrashInfo trashInfo;
    public boolean selected = false;
    public TrashNode parent;
    public int level;  // 层级
    public List<TrashNode> children;  // 子节点列表
}
