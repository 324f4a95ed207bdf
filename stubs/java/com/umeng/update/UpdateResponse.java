// Stand-in for the Umeng update service: the update details (none here, so never filled).
package com.umeng.update;

public class UpdateResponse {
}
