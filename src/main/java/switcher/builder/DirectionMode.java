package switcher.builder;

/**
 * Direction in which the next item slides in.
 */
public enum DirectionMode {
    left2Right, right2Left, top2Bottom, bottom2Top
}
