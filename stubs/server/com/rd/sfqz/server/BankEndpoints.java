package com.rd.sfqz.server;

/** Bank cards, their limits, areas, the cash rule and withdrawals. */
class BankEndpoints {

    static void register(PlatformServer server) {
    }
}
