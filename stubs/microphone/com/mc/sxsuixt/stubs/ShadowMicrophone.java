// Stand-in (Robolectric host) for the microphone: MediaRecorder's level answers from a WAV file the run names.
package com.mc.sxsuixt.stubs;

import android.media.MediaRecorder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Robolectric's MediaRecorder whose microphone hears the 16-bit PCM WAV file named by the system
 * property {@code microphone.wav} (read at start(); no file: silence). The sound plays in a loop
 * from start(), in real time; getMaxAmplitude() answers the largest absolute sample (first
 * channel) heard since the previous call, on the 16-bit scale (0..32767). Registered for every
 * run with shadows= in robolectric.properties.
 */
@Implements(MediaRecorder.class)
public class ShadowMicrophone extends ShadowMediaRecorder {
    private short[] samples = new short[0];
    private int sampleRate = 8000;
    private long startNanos;
    private long heard;

    @Implementation
    @Override
    protected void start() {
        super.start();
        String wav = System.getProperty("microphone.wav");
        if (wav != null) {
            try {
                read(Files.readAllBytes(Paths.get(wav)));
            } catch (IOException e) {
                throw new IllegalStateException("microphone.wav: " + e.getMessage(), e);
            }
        }
        startNanos = System.nanoTime();
        heard = 0;
    }

    @Implementation
    protected int getMaxAmplitude() {
        // This never throws: it answers 0 before start(). MediaRecorder itself throws
        // IllegalStateException when this is called before an audio source is set.
        if (samples.length == 0 || startNanos == 0) {
            return 0;
        }
        long now = (System.nanoTime() - startNanos) * sampleRate / 1_000_000_000L;
        int max = 0;
        for (long i = heard; i < now && i - heard < samples.length; i++) {
            max = Math.max(max, Math.abs(samples[(int) (i % samples.length)]));
        }
        heard = Math.max(heard, now);
        return Math.min(max, Short.MAX_VALUE);
    }

    /** Reads the "fmt " and "data" chunks of a RIFF/WAVE file with 16-bit samples. */
    private void read(byte[] file) {
        ByteBuffer in = ByteBuffer.wrap(file).order(ByteOrder.LITTLE_ENDIAN);
        in.position(12);
        int channels = 1;
        while (in.remaining() >= 8) {
            String id = new String(file, in.position(), 4, java.nio.charset.StandardCharsets.US_ASCII);
            in.position(in.position() + 4);
            int size = in.getInt();
            int body = in.position();
            if (id.equals("fmt ")) {
                in.getShort();
                channels = in.getShort();
                sampleRate = in.getInt();
            } else if (id.equals("data")) {
                samples = new short[size / 2 / channels];
                for (int i = 0; i < samples.length; i++) {
                    samples[i] = in.getShort(body + i * 2 * channels);
                }
            }
            in.position(body + size + (size & 1));
        }
    }
}
