package com.zs.driver.model;

/**
 * EventBus event: the current trip changed on the server, screens showing it query it again.
 */
public class UpdateTripEvent {
}
