// Stand-in for OPPO's push SDK (com.coloros.mcssdk, not served; this is its obfuscated PushAdapter).
package com.coloros.mcssdk.d;

public abstract class b implements c {
}
