package io.zaldatec.bayeinyass253.cute.bean;

/**
 * The user's point total after an ad was watched.
 */
public class PointBean {
    /**
     * This is the new total, not the points just added: 20 plus a video ad gave 30.
     */
    public int point;
}
