/*
 * Callback that receives the confirmed province and city names and their ids.
 */
package com.rd.sfqz.dialog;

public interface AddressSelectListener {
    void onAddressSelected(String province,String city,String pid,String cid);
}
