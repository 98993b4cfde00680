package com.zs.network.bean;

/**
 * Payload type of replies that carry no data (login_out).
 */
public class NullInfo {
}
