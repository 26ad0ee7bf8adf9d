// Stand-in for the TRTC demo's AudioEffectPanel (com.tencent.liteav.audiosettingkit is not served by any registry; the
// TRTC SDK under it needs native libs). There is no audio on this machine, so the panel holds no effects: reset() and
// hideManagerView() (the owner-only background-music part) have nothing to change.
package com.tencent.liteav.audiosettingkit;

import android.content.Context;

public class AudioEffectPanel {

    public AudioEffectPanel(Context context) {
    }

    public void reset() {
    }

    public void hideManagerView() {
    }
}
