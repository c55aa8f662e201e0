package io.zaldatec.bayeinyass253.cute.bean;

import java.util.List;

/**
 * The recharge info: the prices on offer.
 */
public class RechargeBean {
    /**
     * Whole-number prices in server order, such as 6, 30 and 98 in the tests.
     */
    public List<Integer> prices;
}
