package com.example.classe_play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import testutil.PlayerRun;
import testutil.PlaylistServer;

/** Live errors walk the reconnect ladder to the retry button; a missing VOD says so and offers the external player. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PlaybackErrorLadderTest {
    @Test
    public void liveNotFoundWalksTheLadderToTheRetryButton() throws Exception {
        try (PlaylistServer server = new PlaylistServer()) {
            // The path is never served, so every request fails with a 404, as lastError below
            // confirms.
            ActivityController<NativePlayerActivity> controller = Robolectric.buildActivity(NativePlayerActivity.class,
                    PlayerRun.intent("live", server.url("/live/channel.m3u8"))).create();
            NativePlayerActivity activity = controller.get();
            // The message list is taken before start() so it records from the very first status.
            List<String> messages = PlayerRun.messages(activity);
            controller.start().postCreate(null).resume().visible();
            PlayerRun.runUntil(() -> activity.retryButton.getVisibility() == View.VISIBLE, 40000);
            // Drops the generic loading lines so only the ladder steps remain, in order.
            messages.removeAll(List.of("Isso leva só um instante.", "Conectando ao melhor sinal disponível."));
            String waiting = "Aguardando o servidor do canal…";
            String reconnecting = "Reconectando ao canal…";
            assertEquals(List.of(waiting, waiting, waiting, reconnecting, reconnecting, reconnecting, reconnecting,
                    "Sinal do canal instável (ERROR_CODE_IO_BAD_HTTP_STATUS).",
                    "O servidor deste canal está oscilando agora. Toque em Tentar novamente ou troque de canal."), messages);
            assertEquals("Sinal do canal instável", activity.statusTitle.getText().toString());
            // lastError keeps the HTTP status code, while the shown message names only the error
            // code.
            assertEquals("ERROR_CODE_IO_BAD_HTTP_STATUS_404", activity.lastError);

            // Counts requests before the tap, so the retry must produce at least one new request
            // within 1 s.
            int requests = server.requests.size();
            activity.retryButton.performClick();
            assertEquals("Abrindo o canal", activity.statusTitle.getText().toString());
            PlayerRun.runUntil(() -> server.requests.size() > requests, 1000);
            assertTrue(server.requests.size() > requests);
        }
    }

    @Test
    public void liveBehindTheWindowGoesBackToTheEdge() throws Exception {
        try (PlaylistServer server = new PlaylistServer()) {
            server.serve("/live.m3u8", 200, PlaylistServer.live());
            NativePlayerActivity activity = Robolectric.buildActivity(NativePlayerActivity.class,
                    PlayerRun.intent("live", server.url("/live.m3u8"))).setup().get();
            PlayerRun.runUntil(() -> activity.progressBar.getVisibility() == View.GONE, 3000);
            List<String> messages = PlayerRun.messages(activity);
            // Moving the media sequence from 1 to 50 leaves the player's position behind the new
            // window.
            server.serve("/live.m3u8", 200, PlaylistServer.live().replace("SEQUENCE:1", "SEQUENCE:50"));
            // The list is taken after startup, so it holds only what follows the jump; the wait
            // ends once a message exists and the spinner is hidden again.
            PlayerRun.runUntil(() -> !messages.isEmpty() && activity.progressBar.getVisibility() == View.GONE, 6000);
            assertEquals(List.of("O stream ficou atrasado; voltando para o ponto mais recente.", "Ajustando a transmissão do canal…"), messages);
            assertEquals(View.GONE, activity.progressBar.getVisibility());
        }
    }

    @Test
    public void vodNotFoundOffersTheExternalPlayer() throws Exception {
        try (PlaylistServer server = new PlaylistServer()) {
            NativePlayerActivity activity = Robolectric.buildActivity(NativePlayerActivity.class,
                    PlayerRun.intent("movie", server.url("/movie.m3u8"))).setup().get();
            // /movie.m3u8 is not served, so the movie fails to open.
            PlayerRun.runUntil(() -> activity.externalButton.getVisibility() == View.VISIBLE, 3000);
            assertEquals("Este conteúdo não está disponível agora no servidor. Tente outro.", activity.statusMessage.getText().toString());

            activity.externalButton.performClick();
            Intent external = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, external.getAction());
            assertEquals(server.url("/movie.m3u8"), external.getDataString());
            assertEquals("video/*", external.getType());
        }
    }
}
