// Stand-in for Minecraft's ChatComponent (class_338): the chat log, kept as a list of lines.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_338 {
    /** Every line added, oldest first. */
    public final List<class_2561> messages = new ArrayList<>();

    /** addMessage */
    public void method_1812(class_2561 message) {
        messages.add(message);
    }
}
