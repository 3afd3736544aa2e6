package butterknife.internal;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * A click turns ButterKnife's clicks off until the main looper runs the post that turns them on again; Robolectric drops
 * that post when a test ends, so each test starts with them on, as the next frame would on a phone.
 */
public class DebounceReset implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        DebouncingOnClickListener.enabled = true;
    }
}
