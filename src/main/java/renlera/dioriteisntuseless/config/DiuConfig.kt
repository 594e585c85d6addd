package renlera.dioriteisntuseless.config

/**
 * The mod's settings, one section per subject. Every value has a default, so a section or key
 * missing from the file keeps it.
 */
data class DiuConfig(
    val diorite: Diorite = Diorite(),
    val axe: Axe = Axe(),
    val treeFelling: TreeFelling = TreeFelling(),
    val pickaxe: Pickaxe = Pickaxe(),
    val abuseMode: AbuseMode = AbuseMode(),
    val client: Client = Client(),
) {
    /** Diorite's block values; vanilla has 1.5 and 6.0. */
    data class Diorite(val hardness: Float = 3.0f, val explosionResistance: Float = 9.0f)

    /** The durability is shared by both Dioritine tools and read once, at startup. */
    data class Axe(val durability: Int = 250, val restrictEnchantments: Boolean = true)

    data class TreeFelling(val treesBeforeBreaking: Int = 20)

    data class Pickaxe(val strikesBeforeBreaking: Int = 200)

    data class AbuseMode(val enabled: Boolean = true, val jumpscares: Boolean = true)

    data class Client(val warningShown: Boolean = false)
}
