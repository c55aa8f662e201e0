package io.zaldatec.bayeinyass253.cute.bean;

import java.util.List;

/**
 * One page of a plaza category.
 */
public class PlazaBean {
    /**
     * One page of entries in server order; page 2 of size 2 held only Ivy in the tests.
     */
    public List<CollectMessageBean> list;
}
