package com.rd.sfqz.server;

class MoreEndpoints {

    static void register(PlatformServer server) {
    }
}
