package com.garriro.electronic.model;

import java.util.List;

/**
 * Points-mall home: the caller's points and the goods on offer.
 */
public class MallHome {

    private String integral;
    private List<Goods> goods_list;

    public String getIntegral() {
        return integral;
    }

    public List<Goods> getGoods_list() {
        return goods_list;
    }
}
