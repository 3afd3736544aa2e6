package net.api;

/** Which prompt the part-time job tab shows. */
public class PartJobWindowInfo {
    private int windowType;

    public int getWindowType() {
        return windowType;
    }
}
