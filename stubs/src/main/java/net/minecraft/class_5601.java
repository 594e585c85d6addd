// Stand-in for Minecraft's ModelLayerLocation (class_5601): a model layer and the parts it bakes to.
package net.minecraft;

import java.util.List;

public record class_5601(class_2960 model, String layer, List<String> parts) {
}
