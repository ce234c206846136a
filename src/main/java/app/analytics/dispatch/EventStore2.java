package app.analytics.dispatch;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

/**
 * Events kept on disk while there is no usable network, one "timestamp query" line each, so that
 * they survive until the next dispatch.
 */
public final class EventStore2 {
    public final File file;
    public final List<Event2> events = new ArrayList<>();
    public boolean loaded;

    public EventStore2(File file) {
        this.file = file;
    }

    /** Adds the file's events after those already held. */
    public void load() {
        if (!file.exists()) {
            return;
        }
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            String line;
            while ((line = reader.readLine()) != null) {
                int space = line.indexOf(' ');
                if (space > 0) {
                    events.add(new Event2(Long.parseLong(line.substring(0, space)), line.substring(space + 1)));
                }
            }
        } catch (IOException | NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /** Writes the held events to the file, replacing what it held. */
    public void save() {
        File dir = file.getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        try (Writer writer = new FileWriter(file)) {
            for (Event2 event : events) {
                writer.write(event.timestamp + " " + event.request + "\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
