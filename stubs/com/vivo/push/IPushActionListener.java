// Stand-in for vivo's push SDK (com.vivo.push, not served): the listener of a push switch request.
package com.vivo.push;

public interface IPushActionListener {
    void onStateChanged(int state);
}
