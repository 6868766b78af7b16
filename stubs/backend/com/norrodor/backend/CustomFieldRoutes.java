package com.norrodor.backend;

/** Custom fields (see below). */
public class CustomFieldRoutes {
    static void register(StandInBackend b) {
    }
}
