// Stand-in for OPPO's push SDK (com.coloros.mcssdk, not served; this is its obfuscated SubscribeResult).
package com.coloros.mcssdk.e;

public class e {
}
