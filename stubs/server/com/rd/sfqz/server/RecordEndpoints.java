package com.rd.sfqz.server;

class RecordEndpoints {

    static void register(PlatformServer server) {
    }
}
