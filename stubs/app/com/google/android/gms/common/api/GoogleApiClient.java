// Stand-in for Google Play services' com.google.android.gms.common.api.GoogleApiClient: connects at once to the stand-in services.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

public final class GoogleApiClient {
    private final Context context;
    private final List<ConnectionCallbacks> callbacks;
    private boolean connected;

    private GoogleApiClient(Builder b) {
        context = b.context;
        callbacks = b.callbacks;
    }

    public Context getContext() {
        return context;
    }

    /** Conecta y avisa a los ConnectionCallbacks en el hilo principal. */
    public void connect() {
        if (connected) {
            return;
        }
        connected = true;
        // Connecting always succeeds here, posting onConnected with a null hint to the main
        // thread; the real client connects to Play services and can report failure.
        new Handler(Looper.getMainLooper()).post(() -> {
            for (ConnectionCallbacks c : callbacks) {
                if (connected) {
                    c.onConnected(null);
                }
            }
        });
    }

    public void disconnect() {
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }

    public interface ConnectionCallbacks {
        void onConnected(android.os.Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static final class Builder {
        private final Context context;
        private final List<ConnectionCallbacks> callbacks = new ArrayList<>();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
            this.callbacks.add(callbacks);
            return this;
        }

        /** La conexión con el stand-in no falla: el listener no se llama nunca. */
        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            // The listener is dropped, so onConnectionFailed never fires.
            return this;
        }

        public Builder addApi(Api api) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(this);
        }
    }
}
