/*
 * Declares one no-argument, void callback, UpdateView, for implementers to supply.
 */
package com.priteren.fusion.clock.weather;

public interface MyWeatherCallBack {
    void UpdateView();
}
