// Stand-in for the device's GPU: Robolectric has no EGL to answer libGDX's OpenGL ES 2.0 check.
package com.pelronex.adventure;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(AndroidGraphics.class)
public class ShadowAndroidGraphics {

	@Implementation
	protected boolean checkGL20() {
		return true;
	}
}
