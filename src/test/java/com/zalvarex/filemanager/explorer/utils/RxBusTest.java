/*
 * Checks that the shared RxBus instance delivers a posted event only to observers of that event's
 * class, as the same object, and that an observer added after a post receives nothing, so past
 * events are not replayed.
 */
package com.zalvarex.filemanager.explorer.utils;

import com.zalvarex.filemanager.explorer.data.DocumentCloseEvent;
import com.zalvarex.filemanager.explorer.data.ImageCloseEvent;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class RxBusTest {

    @Test
    public void deliversToSubscribersOfTheEventClassOnlyAndReplaysNothing() {
        List<DocumentCloseEvent> documentEvents = new ArrayList<>();
        List<ImageCloseEvent> imageEvents = new ArrayList<>();
        RxBus.getInstance().toObservable(DocumentCloseEvent.class).subscribe(documentEvents::add);
        RxBus.getInstance().toObservable(ImageCloseEvent.class).subscribe(imageEvents::add);

        DocumentCloseEvent event = new DocumentCloseEvent("Pdf");
        RxBus.getInstance().post(event);
        assertEquals(1, documentEvents.size());
        // Compared by identity: the bus hands out the posted object itself.
        assertTrue(documentEvents.get(0) == event);
        assertTrue(imageEvents.isEmpty());

        List<DocumentCloseEvent> late = new ArrayList<>();
        RxBus.getInstance().toObservable(DocumentCloseEvent.class).subscribe(late::add);
        assertTrue(late.isEmpty());
    }
}
