// Stand-in for Minecraft's Structure (class_3195): finds where it starts and lays out its pieces; instances come from worldgen data.
package net.minecraft;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.serialization.Codec;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;

public abstract class class_3195 {
    protected class_3195(class_7302 settings) {
    }

    /** findGenerationPoint: where and how the structure would start in the context's chunk, if it does. */
    public abstract Optional<class_7150> method_38676(class_7149 context);

    /** type. */
    public abstract class_7151<?> method_41618();

    /** simpleCodec: a codec that makes the structure from its settings. */
    public static <S extends class_3195> Codec<S> method_42699(Function<class_7302, S> factory) {
        return Codec.of(input -> factory.apply((class_7302) input));
    }

    /** Host: the start the structure makes in the context's chunk; a start without pieces when it does not start there. */
    public class_3449 generate(class_7149 context) {
        List<class_3443> pieces = method_38676(context)
                .map(stub -> stub.method_41620().pieces())
                .orElse(List.of());
        return new class_3449(this, context.comp_568(), pieces);
    }

    /** Host: reads data/<ns>/worldgen/structure/<path>.json from the class path through its type's codec, or null. */
    static class_3195 fromData(class_2960 id) {
        String path = "data/" + id.method_12836() + "/worldgen/structure/" + id.method_12832() + ".json";
        try (InputStream in = ClassLoader.getSystemClassLoader().getResourceAsStream(path)) {
            if (in == null) {
                return null;
            }
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                class_7151<?> type = class_7923.field_41147.method_10223(new class_2960(json.get("type").getAsString()));
                if (type == null) {
                    throw new IllegalStateException("Unknown structure type in " + path);
                }
                return type.codec().decode(new class_7302());
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** GenerationContext: what a structure is given to find its start. */
    public record class_7149(class_2794 comp_562, class_7138 comp_564, class_5819 comp_566, class_1923 comp_568,
                             class_5539 comp_569) {
    }

    /** GenerationStub: the start position and what adds the pieces. */
    public record class_7150(class_2338 comp_309, Consumer<class_6626> generator) {
        /** getPiecesBuilder: a builder holding the pieces the generator added. */
        public class_6626 method_41620() {
            class_6626 builder = new class_6626();
            generator.accept(builder);
            return builder;
        }
    }

    /** StructureSettings: the stand-in's structures need none of the settings' values. */
    public record class_7302() {
    }
}
