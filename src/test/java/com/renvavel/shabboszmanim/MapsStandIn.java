package com.renvavel.shabboszmanim;

import java.io.IOException;

import mapsstub.MapsStubServer;

/**
 * The maps stand-in for the tests: started once and kept for the whole run, since the app keeps
 * the address of its first lookup.
 */
public final class MapsStandIn {
    private MapsStandIn() {
    }

    public static synchronized void serve() throws IOException {
        if (System.getProperty("maps.baseUrl") == null) {
            System.setProperty("maps.baseUrl", MapsStubServer.start(0).baseUrl());
            System.setProperty("maps.apiKey", "AIzaStandIn");
        }
    }
}
