/*
 * Hands out one-time story items to players on the server side, driven by two Forge player events.
 * On login, a player whose persisted data lacks the "has_story_book" flag gets a narrative book
 * and an enchanted pickaxe and hears a sound, and only then is the flag written. On moving into
 * ModDimensions.ART_MINERS_S6_LEVEL, a separate "hasReceivedS6Book" flag gates a second lore book
 * in the same way. Both books come from public static builders that create a fresh ItemStack on
 * each call, and the two handlers share nothing but the persisted compound they each read and
 * write back.
 */
package com.example.abadimod.event;

import com.example.abadimod.registry.ModDimensions;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.items.ItemHandlerHelper;

/**
 * The class is registered on the Forge event bus for mod id "abadimod", which is how the two
 * static handlers below receive player events; the two builder methods are plain static helpers
 * and are not subscribed.
 */
@Mod.EventBusSubscriber(modid = "abadimod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class S6BookEvent {

    @SubscribeEvent
    public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        // Only a ServerPlayer continues; any other entity returns at once, and the pattern
        // variable gives the typed player for the rest of the method.
        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        // Starter kit is handed out only once per player; the flag sits in the part of the data
        // that Forge carries over to the respawned player.
        CompoundTag persisted = player.getPersistentData().m_128469_(Player.PERSISTED_NBT_TAG);
        // The grant runs only when this check on "has_story_book" is not met; once the flag is
        // stored as true further down, later logins skip the whole block.
        if (!persisted.m_128471_("has_story_book")) {

            // A new book is built for each grant, so no stack is shared between players.
            ItemStack book = createNarrativeBook();
            // Forge's helper puts the stack into the player's inventory and drops whatever does
            // not fit near the player, so a full inventory does not lose the item.
            ItemHandlerHelper.giveItemToPlayer(player, book);

            // The pickaxe is created as a single fresh stack and enchanted before it is handed
            // over, so the player receives it already enchanted.
            ItemStack pickaxe = new ItemStack(Items.f_42390_);

            pickaxe.m_41663_(Enchantments.f_44987_, 3);
            pickaxe.m_41663_(Enchantments.f_44986_, 3);
            // Levels are passed exactly as given, 3, 3 and then 6 for the third enchantment, and
            // nothing here checks them against any maximum.
            pickaxe.m_41663_(Enchantments.f_44984_, 6);

            ItemHandlerHelper.giveItemToPlayer(player, pickaxe);

            // The sound plays at the player's block position in the player's level, with volume
            // and pitch both 1.0, and only on the branch that grants the items.
            player.m_9236_().m_5594_(null, player.m_20183_(),
                    SoundEvents.f_11714_,
                    SoundSource.PLAYERS, 1.0F, 1.0F);

            // The flag is written only after both items and the sound, so if anything earlier
            // throws, the flag stays unset and the grant is tried again on the next login.
            persisted.m_128379_("has_story_book", true);
            // Putting the compound back under the persisted key keeps the flag in the player's
            // data even in the case where the compound read at the top was not already held there.
            player.getPersistentData().m_128365_(Player.PERSISTED_NBT_TAG, persisted);
        }
    }

    /**
     * Builds the login book from scratch: a new stack whose tag gets a title, an author, the
     * resolved flag and five pages. It reads no player state, so every call returns an equal but
     * separate stack.
     */
    public static ItemStack createNarrativeBook() {
        ItemStack book = new ItemStack(Items.f_42615_);
        // The title, author, resolved and pages entries all go into this one tag on the stack.
        CompoundTag nbt = book.m_41784_();

        nbt.m_128359_("title", "The Corrupted Script");
        nbt.m_128359_("author", "The First Viewer");
        // "resolved" is set to true next to the title and author, marking the page text as already
        // in its final form.
        nbt.m_128379_("resolved", true);

        // Page order in the book is the order in which entries are added to this list below.
        ListTag pages = new ListTag();

        // Each page is a plain text component serialized to a string and wrapped in a string tag;
        // the text holds an English passage, then a blank line, then a second passage in
        // parentheses written with Unicode escapes.
        pages.add(StringTag.m_129297_(Component.Serializer.m_130703_(Component.m_237113_(
                "It started as a normal recording session. I put on my yellow hoodie, adjusted my glasses, and hit 'Start Stream.' But the game felt... heavy. I saw a figure in the distance that looked exactly like me. I thought it was a glitch, a twin in the code. I was wrong. It wasn't a twin. It was a hunger.\n\n(\u0628\u062f\u0623 \u0627\u0644\u0623\u0645\u0631 \u0643\u0628\u062b \u0637\u0628\u064a\u0631\u064a. \u0644\u0628\u0633\u062a \u0627\u0644\u0647\u0648\u062f\u064a \u0627\u0644\u0623\u0635\u0641\u0631\u060c \u0639\u062f\u0644\u062a \u0646\u0638\u0627\u0631\u0627\u062a\u064a\u060c \u0648\u0636\u063a\u0637\u062a '\u0628\u062f\u0623 \u0627\u0644\u0628\u062b'. \u0644\u0643\u0646 \u0627\u0644\u0644\u0639\u0628\u0629 \u0643\u0627\u0646\u062a \u062b\u0642\u064a\u0644\u0629.. \u0634\u0641\u062a \u0634\u062e\u0635 \u0645\u0646 \u0628\u0631\u064a\u062f \u064a\u0634\u0628\u0647\u0646\u064a \u0628\u0627\u0644\u0636\u0628\u0637. \u062d\u0633\u0628\u062a\u0647 \u0642\u0644\u062a\u0634 \u0641\u064a \u0627\u0644\u0643\u0648\u062f\u060c \u0628\u0633 \u0643\u0646\u062a \u063a\u0644\u0637\u0627\u0646. \u0645\u0627 \u0643\u0627\u0646 \u062a\u0648\u0623\u0645\u060c \u0643\u0627\u0646 \u062c\u0648\u0639.)")
        )));

        pages.add(StringTag.m_129297_(Component.Serializer.m_130703_(Component.m_237113_(
                "He doesn't just attack; he erases. I watched him touch a wandering trader, and the poor soul didn't even scream\u2014he just turned into static and vanished. One touch. That\u2019s all the Anomaly needs to delete you from this world forever. If he gets close enough to swing, your journey ends instantly. There is no armor strong enough to stop him.\n\n(\u0647\u0648 \u0645\u0627 \u064a\u0647\u0627\u062c\u0645 \u0628\u0633\u060c \u0647\u0648 \u064a\u0645\u0633\u062d \u0627\u0644\u0648\u062c\u0648\u062f. \u0634\u0641\u062a\u0647 \u064a\u0644\u0645\u0633 \u0642\u0631\u0648\u064a \u0645\u0633\u0643\u064a\u0646\u060c \u0627\u0644\u0642\u0631\u0648\u064a \u0645\u0627 \u0635\u0631\u062e \u062d\u062a\u0649.. \u062a\u062d\u0648\u0644 \u0644\u0628\u064a\u0643\u0633\u0644\u0627\u062a \u0648\u0627\u062e\u062a\u0641\u0649. \u0644\u0645\u0633\u0629 \u0648\u0627\u062d\u062f\u0629 \u0628\u0633\u060c \u0647\u0630\u0627 \u0643\u0644 \u0627\u0644\u0644\u064a \u064a\u062d\u062a\u0627\u062c\u0647 \u0627\u0644\u0648\u062d\u0634 \u0639\u0634\u0627\u0646 \u064a\u062d\u0630\u0641\u0643 \u0645\u0646 \u0627\u0644\u0639\u0627\u0644\u0645. \u0625\u0630\u0627 \u0642\u0631\u0628 \u0645\u0646\u0643\u060c \u0631\u062d\u0644\u062a\u0643 \u062a\u0646\u062a\u0647\u064a \u0641\u0648\u0631\u0627\u064b. \u0645\u0627 \u0641\u064a\u0647 \u062f\u0631\u0639 \u0641\u064a \u0627\u0644\u0639\u0627\u0644\u0645 \u064a\u0642\u062f\u0631 \u064a\u062d\u0645\u064a\u0643 \u0645\u0646\u0647.)")
        )));

        pages.add(StringTag.m_129297_(Component.Serializer.m_130703_(Component.m_237113_(
                "My only hope is this camera. The flash seems to hurt his eyes, pushing him back into the shadows for a few seconds. I\u2019ve been using it to keep him at bay, but the battery is low, and the whispers are getting louder. He keeps saying my catchphrases, but his voice sounds like grinding metal.\n\n(\u0623\u0645\u0644\u064a \u0627\u0644\u0648\u062d\u064a\u062f \u0647\u0630\u0647 \u0627\u0644\u0643\u0627\u0645\u064a\u0631\u0627. \u0627\u0644\u0641\u0644\u0627\u0634 \u064a\u0648\u062c\u0639 \u0639\u064a\u0648\u0646\u0647\u060c \u064a\u0631\u062c\u0639\u0647 \u0644\u0644\u0638\u0644\u0627\u0645 \u0644\u062b\u0648\u0627\u0646\u064a \u0628\u0633\u064a\u0637\u0629. \u062c\u0627\u0644\u0633 \u0623\u0633\u062a\u062e\u062f\u0645\u0647\u0627 \u0639\u0634\u0627\u0646 \u0623\u0628\u0639\u062f\u0647 \u0639\u0646\u064a\u060c \u0628\u0633 \u0627\u0644\u0628\u0637\u0627\u0631\u064a\u0629 \u0642\u0631\u0628\u062a \u062a\u062e\u0644\u0635.. \u0648\u0627\u0644\u0647\u0645\u0633 \u0635\u0627\u0631 \u0623\u0642\u0648\u0649. \u062c\u0627\u0644\u0633 \u064a\u0643\u0631\u0631 \u0643\u0644\u0645\u0627\u062a\u064a\u060c \u0628\u0633 \u0635\u0648\u062a\u0647 \u0643\u0623\u0646\u0647 \u0635\u0648\u062a \u062d\u062f\u064a\u062f \u064a\u0635\u062f\u064a.)")
        )));

        pages.add(StringTag.m_129297_(Component.Serializer.m_130703_(Component.m_237113_(
                "The old terminal in the studio is glowing with a sickly yellow light. It\u2019s trying to drag me back to ArtMiners Season 6. I can see the ruins of my old shop through the screen. If you choose to follow the signal, do not go in naked. Take your sword, your gold, and your courage. That dimension is a graveyard that doesn't want to stay buried.\n\n(\u0627\u0644\u0643\u0645\u0628\u064a\u0648\u062a\u0631 \u0627\u0644\u0642\u062f\u064a\u0645 \u0641\u064a \u0627\u0644\u0627\u0633\u062a\u0648\u062f\u064a\u0648 \u062c\u0627\u0644\u0633 \u064a\u0644\u0645\u0639 \u0628\u0646\u0648\u0631 \u0623\u0635\u0641\u0631 \u0645\u0631\u064a\u0636. \u064a\u062d\u0627\u0648\u0644 \u064a\u0633\u062d\u0628\u0646\u064a \u0644\u062e\u0631\u0627\u0628 '\u0623\u0631\u062a \u0645\u0627\u064a\u0646\u0631\u0632 S6'. \u0623\u0642\u062f\u0631 \u0623\u0634\u0648\u0641 \u0645\u062d\u0644\u064a \u0627\u0644\u0642\u062f\u064a\u0645 \u0645\u0646 \u0648\u0631\u0627\u0621 \u0627\u0644\u0634\u0627\u0634\u0629. \u0625\u0630\u0627 \u0642\u0631\u0631\u062a \u062a\u062a\u0628\u0639 \u0627\u0644\u0625\u0634\u0627\u0631\u0629\u060c \u0644\u0627 \u062a\u062f\u062e\u0644 \u0648\u0623\u0646\u062a \u0645\u0641\u0644\u0633. \u062e\u0630 \u0633\u064a\u0641\u0643\u060c \u0630\u0647\u0628\u0643\u060c \u0648\u0634\u062c\u0627\u0639\u062a\u0643. \u0647\u0630\u0627\u0643 \u0627\u0644\u0628\u0639\u062f \u0639\u0628\u0627\u0631\u0629 \u0639\u0646 \u0645\u0642\u0628\u0631\u0629 \u0645\u0627 \u062a\u0628\u064a \u062a\u0628\u0642\u0649 \u0645\u062f\u0641\u0648\u0646\u0629.)")
        )));

        // The fifth and last page; besides the escaped passage at the end, this text also carries
        // a short escaped phrase inside its English sentence.
        pages.add(StringTag.m_129297_(Component.Serializer.m_130703_(Component.m_237113_(
                "The static is covering my eyes now. The broadcast is ending, but he is just beginning. If you find this, it means you're the new star of his show. Don't let him catch you, \u0639\u0632\u064a\u0632\u064a \u0627\u0644\u0645\u062a\u0627\u0628\u0639. Please... don't let the recording stop.\n\n(\u0627\u0644\u062a\u0634\u0648\u064a\u0634 \u063a\u0637\u0649 \u0639\u064a\u0648\u0646\u064a \u062e\u0644\u0627\u0635. \u0627\u0644\u0628\u062b \u062c\u0627\u0644\u0633 \u064a\u0646\u062a\u0647\u064a\u060c \u0628\u0633 \u0627\u0644\u0648\u062d\u0634 \u062a\u0648\u0647 \u064a\u0628\u062f\u0623. \u0625\u0630\u0627 \u0644\u0642\u064a\u062a \u0647\u0630\u0627 \u0627\u0644\u0643\u062a\u0627\u0628\u060c \u064a\u0639\u0646\u064a \u0623\u0646\u062a \u0627\u0644\u0646\u062c\u0645 \u0627\u0644\u062c\u062f\u064a\u062f \u0641\u064a \u0639\u0631\u0636\u0647. \u0644\u0627 \u062a\u062e\u0644\u064a\u0647 \u064a\u0645\u0633\u0643\u0643 \u064a\u0627 \u0639\u0632\u064a\u0632\u064a \u0627\u0644\u0645\u062a\u0627\u0628\u0639.. \u0623\u0631\u062c\u0648\u0643.. \u0644\u0627 \u062a\u062e\u0644\u064a \u0627\u0644\u062a\u0635\u0648\u064a\u0631 \u064a\u0648\u0642\u0641.)")
        )));
        // The pages list is attached under the "pages" key only after all five entries have been
        // added.
        nbt.m_128365_("pages", pages);

        // The returned stack is the one created at the top, now carrying the filled tag.
        return book;
    }

    @SubscribeEvent
    public static void onDimensionChange(PlayerEvent.PlayerChangedDimensionEvent event) {
        // Same guard as the login handler: anything but a server player returns without any
        // change.
        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        // Only a move whose destination equals ModDimensions.ART_MINERS_S6_LEVEL goes on; every
        // other dimension change ends the handler without touching persisted data.
        if (event.getTo().equals(ModDimensions.ART_MINERS_S6_LEVEL)) {

            // This check is separate from the login starter kit. A player who never logged in
            // through onPlayerLoggedIn can still receive this book, and getting the story book does
            // not block it.
            CompoundTag persisted = player.getPersistentData().m_128469_(Player.PERSISTED_NBT_TAG);
            // Entering the dimension again finds this flag already stored further down and gives
            // no second copy.
            if (!persisted.m_128471_("hasReceivedS6Book")) {
                ItemStack book = createS6LoreBook();
                // Delivered through the same Forge helper, so an overflowing inventory drops the
                // book near the player instead of losing it.
                ItemHandlerHelper.giveItemToPlayer(player, book);

                // Same sound, volume and pitch as the login grant, played only when the book is
                // actually given.
                player.m_9236_().m_5594_(null, player.m_20183_(),
                        SoundEvents.f_11714_,
                        SoundSource.PLAYERS, 1.0F, 1.0F);

                // As with the login flag, this is set after the book and the sound, and the
                // compound is put back under the persisted key on the next line.
                persisted.m_128379_("hasReceivedS6Book", true);
                player.getPersistentData().m_128365_(Player.PERSISTED_NBT_TAG, persisted);
            }
        }
    }

    /**
     * Builds the dimension lore book in the same shape as the login book, with its own title and
     * author and five pages; it reads no player state and returns a new stack on each call.
     */
    public static ItemStack createS6LoreBook() {
        ItemStack book = new ItemStack(Items.f_42615_);
        CompoundTag nbt = book.m_41784_();

        nbt.m_128359_("title", "ArtMiners Diaries");
        nbt.m_128359_("author", "Speed");
        nbt.m_128379_("resolved", true);

        // Pages appear in the order added: an opening page, three numbered pages and a closing
        // page.
        ListTag pages = new ListTag();

        // Each page again serializes a plain text component to a string; here the escaped second
        // passage follows a blank line without parentheses.
        pages.add(StringTag.m_129297_(Component.Serializer.m_130703_(Component.m_237113_(
                "Why did you come back, 3BaaDi? When the server died, your greed stayed behind. You traded our trust for glass... and diamonds.\n\n\u0644\u064a\u0634 \u0631\u062c\u0639\u062a \u064a\u0627 \u0639\u0628\u0627\u062f\u064a\u061f \u0637\u0645\u0639\u0643 \u0628\u0642\u0649 \u0647\u0646\u0627. \u0628\u0639\u062a \u062b\u0642\u062a\u0646\u0627 \u0639\u0634\u0627\u0646 \u0642\u0632\u0627\u0632.")
        )));

        pages.add(StringTag.m_129297_(Component.Serializer.m_130703_(Component.m_237113_(
                "1. The first piece is locked where your obsession began. The shop where glass shattered our friendship. Take your profit... if you dare.\n\n\u0627\u0644\u0642\u0637\u0639\u0629 \u0627\u0644\u0623\u0648\u0644\u0649 \u0641\u064a \u0645\u062d\u0644 \u0627\u0644\u0642\u0632\u0627\u0632. \u062e\u0630 \u0623\u0631\u0628\u0627\u062d\u0643 \u0644\u0648 \u062a\u062a\u062c\u0631\u0623.")
        )));

        pages.add(StringTag.m_129297_(Component.Serializer.m_130703_(Component.m_237113_(
                "2. The second piece lies where you thought you were safe. A humble house of dirt. But you can't sleep now. The viewers are watching.\n\n\u0627\u0644\u0642\u0637\u0639\u0629 \u0627\u0644\u062b\u0627\u0646\u064a\u0629 \u0641\u064a \u0628\u064a\u062a \u0627\u0644\u062f\u064a\u0631\u062a. \u0627\u0644\u0645\u062a\u0627\u0628\u0639\u064a\u0646 \u064a\u0631\u0627\u0642\u0628\u0648\u0646\u0643.")
        )));

        pages.add(StringTag.m_129297_(Component.Serializer.m_130703_(Component.m_237113_(
                "3. The final piece is me. I am waiting in the fog. Don't turn away. Face what you created.\n\n\u0627\u0644\u0642\u0637\u0639\u0629 \u0627\u0644\u0623\u062e\u064a\u0631\u0629 \u0647\u064a \u0623\u0646\u0627. \u0623\u0646\u062a\u0638\u0631\u0643 \u0641\u064a \u0627\u0644\u0632\u0628\u0627\u0628. \u0648\u0627\u062c\u0647\u0646\u064a.")
        )));

        // The last page tells the reader to bring three items to a computer; nothing in this class
        // checks for them.
        pages.add(StringTag.m_129297_(Component.Serializer.m_130703_(Component.m_237113_(
                "Bring the 3 corrupted hard drives to the Old Computer. End the broadcast.\n\n\u0627\u062c\u0645\u0639 \u0627\u0644\u0647\u0627\u0631\u062f\u0633\u0643\u0627\u062a \u0627\u0644\u062b\u0644\u0627\u062b\u0629 \u0648\u0648\u062f\u064a\u0647\u0627 \u0644\u0644\u0643\u0645\u0628\u064a\u0648\u062a\u0631. \u0623\u0646\u0647\u064a \u0627\u0644\u0628\u062b.")
        )));

        // Attached under "pages" once all five entries exist, just as in the login book.
        nbt.m_128365_("pages", pages);
        return book;
    }
}
