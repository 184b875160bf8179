package com.sky.sea.net.response;

import java.io.Serializable;

/**
 * An entry of the account statement in {@link GuaguaduobaoPayInfoResponse}; nothing reads its
 * fields.
 */
public class AlipayInfoItemResponse implements Serializable {
    private static final long serialVersionUID = 1L;
}
