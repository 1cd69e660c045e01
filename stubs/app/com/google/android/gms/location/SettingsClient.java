// Stand-in for Google Play services' com.google.android.gms.location.SettingsClient (the app only keeps one).
package com.google.android.gms.location;

public final class SettingsClient {
    SettingsClient() {
    }
}
