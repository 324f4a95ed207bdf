package com.rd.sfqz.server;

/** Friends circle: invited friends, their awards per day, award details. */
class FriendEndpoints {

    static void register(PlatformServer server) {
    }

    /** The inviter's award for an invitee's tender (called by the tender endpoint). */
    static void inviterAward(Store store, Store.User invitee, Store.Tender tender) {
    }
}
