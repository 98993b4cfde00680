package com.zs.bean.map;

/**
 * map_search_reverse reply; the screens read none of its fields.
 */
public class GeocodingResult {
}
