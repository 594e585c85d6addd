package renlera.dioriteisntuseless.abuse.text

// Words for signs, loaded from the "words" list in abuse/sign_words.json.
object SignWords {
    private val resource = TextListResource("abuse/sign_words.json", "words") { words = it }

    /**
     * Replaced whole by the resource callback; stays empty until loaded.
     */
    @Volatile
    var words: List<String> = emptyList()
        private set

    fun init() {
        resource.register()
    }
}
