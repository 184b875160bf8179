package com.sky.sea.net;

/**
 * Posted when a column is picked on the "my columns" screen: the index of its tab.
 */
public class HomeMyColumnBean {
    public int position;
}
