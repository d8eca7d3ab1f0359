/*
 * A cycle with no push ids, a fixed position of 0 and a setter that stores nothing.
 */
package push.cycle;

/**
 * 空循环
 */
public class EmptyCycle extends PushCycle {

    public static EmptyCycle instance;


    @Override
    public int getLastIndex() {
        return 0;
    }

    @Override
    public void setLastIndex(int lastIndex) {

    }

    @Override
    public int[] getCycleIds() {
        return new int[0];
    }
}
