package com.rd.sfqz.server;

class InvestEndpoints {

    static void register(PlatformServer server) {
    }
}
