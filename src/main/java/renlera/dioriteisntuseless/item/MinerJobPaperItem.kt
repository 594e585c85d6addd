/*
 * Shows and reports a miner commission stored on a paper item's tag. create copies the miner's job
 * type, amount and reward into four tag keys; the tooltip and the server-side read path both read
 * those same keys back. When read, the paper's values are compared with the player's stored miner
 * state, and the reply is a chat report of the mine location, progress and a closing hint. takeAll
 * strips every paper from a player's inventory.
 */
package renlera.dioriteisntuseless.item

import renlera.dioriteisntuseless.abuse.AbuseData
import renlera.dioriteisntuseless.abuse.AbuseMode
import renlera.dioriteisntuseless.abuse.visitor.MinerQuests
import renlera.dioriteisntuseless.abuse.visitor.MinerState
import net.minecraft.class_124
import net.minecraft.class_1268
import net.minecraft.class_1271
import net.minecraft.class_1657
import net.minecraft.class_1792
import net.minecraft.class_1799
import net.minecraft.class_1836
import net.minecraft.class_1937
import net.minecraft.class_2561
import net.minecraft.class_3222

/**
 * The miner's job paper. Its tag holds the job, the amount and the reward
 * of the commission it was written for.
 */
class MinerJobPaperItem(properties: class_1792.class_1793) : class_1792(properties) {

    /**
     * Adds lines to the tooltip list: a blank notice, or the job description, the pay and a hint.
     */
    override fun method_7851(
        stack: class_1799,
        level: class_1937?,
        tooltip: MutableList<class_2561>,
        flag: class_1836,
    ) {
        val tag = stack.method_7969()
        // A missing tag or an id that Type.byId does not recognise both lead to the blank notice.
        val type = tag?.method_10558(TAG_JOB)?.let { MinerQuests.Type.byId(it) }
        if (tag == null || type == null) {
            tooltip.add(class_2561.method_43471("$LANG.blank").method_27692(class_124.field_1080))
            return
        }

        // A missing Amount key reads as 0, so the description is built with zero.
        tooltip.add(MinerQuests.description(type, tag.method_10550(TAG_AMOUNT)).method_27692(class_124.field_1080))
        tooltip.add(
            class_2561.method_43469(
                "$LANG.pays",
                MinerQuests.reward(tag.method_10577(TAG_IRON), tag.method_10550(TAG_REWARD)),
            ).method_27692(class_124.field_1063),
        )
        tooltip.add(class_2561.method_43471("$LANG.hint").method_27695(class_124.field_1063, class_124.field_1056))
    }

    /**
     * The stack is returned unchanged; only a server player gets the chat report.
     */
    override fun method_7836(level: class_1937, player: class_1657, hand: class_1268): class_1271<class_1799> {
        val stack = player.method_5998(hand)
        if (player is class_3222) {
            // The label and the read call are handed to AbuseMode.guard, which decides how the
            // read is run.
            AbuseMode.guard("read job paper") { read(player, stack) }
        }
        return class_1271.method_29237(stack, level.field_9236)
    }

    private fun read(player: class_3222, stack: class_1799) {
        val tag = stack.method_7969()
        val type = tag?.method_10558(TAG_JOB)?.let { MinerQuests.Type.byId(it) }
        if (tag == null || type == null) {
            player.method_43496(class_2561.method_43471("$LANG.blank").method_27692(class_124.field_1080))
            return
        }

        // The miner state is looked up per player UUID in the server-wide AbuseData.
        val state = AbuseData.get(player.field_13995).get(player.method_5667())
        val miner = state.miner
        val amount = tag.method_10550(TAG_AMOUNT)
        // The paper only counts if it matches the miner's current job exactly.
        val current = miner.questType == type.id &&
            miner.questAmount == amount &&
            miner.questRewardIron == tag.method_10577(TAG_IRON) &&
            miner.questRewardCount == tag.method_10550(TAG_REWARD)

        player.method_43496(
            class_2561.method_43471("$LANG.read.title").method_27692(class_124.field_1065),
        )

        // The mine line is sent only once the mine is known, with the arguments in X, Z, Y order.
        if (miner.mineKnown) {
            player.method_43496(
                class_2561.method_43469("$LANG.read.mine", miner.mineX, miner.mineZ, miner.mineY)
                    .method_27692(class_124.field_1080),
            )
        }

        // A paper that no longer matches the stored job shows only its description and the
        // old-paper notice, with no progress.
        if (!current) {
            player.method_43496(MinerQuests.description(type, amount).method_27692(class_124.field_1080))
            player.method_43496(
                class_2561.method_43471("$LANG.read.old").method_27692(class_124.field_1080),
            )
            return
        }

        val done = MinerQuests.progress(player, state, type)
        player.method_43496(
            class_2561.method_43469(
                "$LANG.read.job",
                MinerQuests.description(type, amount),
                done,
                amount,
                MinerQuests.reward(tag.method_10577(TAG_IRON), tag.method_10550(TAG_REWARD)),
            ).method_27692(class_124.field_1080),
        )

        // The gone case is checked first, so a finished job whose miner is gone still reads
        // "gone". With done 3 and amount 5 the result is "rule".
        val rule = when {
            miner.gone -> "gone"
            done >= amount -> "done"
            else -> "rule"
        }
        // The chosen word is appended to the lang key, for example LANG + ".read.done".
        player.method_43496(
            class_2561.method_43471("$LANG.read.$rule").method_27695(class_124.field_1063, class_124.field_1056),
        )
    }

    companion object {
        /**
         * These keys are the only link between create and the two readers, so renaming one makes
         * older papers read as blank.
         */
        private const val TAG_JOB = "Job"
        private const val TAG_AMOUNT = "Amount"
        private const val TAG_IRON = "PaysIron"
        private const val TAG_REWARD = "Pays"
        private const val LANG = "item.dioriteisntuseless.miner_job_paper"

        /** Writes the miner's current job onto a new paper. */
        fun create(item: class_1792, miner: MinerState): class_1799 {
            val stack = class_1799(item)
            // The four values are copied exactly, so a fresh paper passes the exact match in read
            // until the miner's job changes.
            stack.method_7948().run {
                method_10582(TAG_JOB, miner.questType)
                method_10569(TAG_AMOUNT, miner.questAmount)
                method_10556(TAG_IRON, miner.questRewardIron)
                method_10569(TAG_REWARD, miner.questRewardCount)
            }
            return stack
        }

        /**
         * Removes every stack of [item] from the player's inventory and
         * crafting grid. Returns how many were taken, 0 if there were none.
         */
        fun takeAll(player: class_1657, item: class_1792): Int {
            // A count of -1 removes matching stacks without a limit, and the player's crafting
            // input is searched too.
            val taken = player.method_31548().method_29280(
                { it.method_31574(item) },
                -1,
                player.field_7498.method_29281(),
            )
            // The open screen handler syncs its contents only when something was removed.
            if (taken > 0) player.field_7512.method_7623()
            return taken
        }
    }
}
