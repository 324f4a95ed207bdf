/*
 * Declares an empty package-private class with no fields or methods of its own.
 */
package com.rd.sfqz.activity.account;

class WithdrawSpareHolder { }
