/*
 * Sorts AppItem entries so checked items come before unchecked ones; items in the same state
 * compare equal, so a stable sort keeps their order.
 */
package app.feedback;

import app.cleaner.model.AppItem;

import java.util.Comparator;

public class PriorityComparator implements Comparator {
    public PriorityComparator(FeedbackSender sender) {
    }
 
    @Override
    public int compare(Object first, Object second) {
       AppItem firstApp = (AppItem)first;
       AppItem secondApp = (AppItem)second;
       return firstApp.checked != secondApp.checked?(firstApp.checked?-1:1):0;
    }
 }
