/*
 * Empty package-private class with no members and no behavior.
 */
package com.rd.sfqz.activity.more;

class FeedbackActivityStub {
}
