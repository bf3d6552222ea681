/*
 * Calls capitalise and fullstop directly, with no server, on inputs covering questions, existing
 * marks, links and numbers.
 */
package net.alronex.forcedgrammar;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MessageModifierTest {

    @Test
    public void capitaliseStartsEachSentenceAndMarksQuestions() {
        // Each sentence is split after its mark: "how are you." and "what." start with question
        // words, so their full stops become "?", while "fine." keeps its stop.
        assertEquals("How are you? Fine. What?", MessageModifier.capitalise("how are you. fine. what."));
        assertEquals("Who! Why? When?", MessageModifier.capitalise("who! why? when"));
        assertEquals("http://example.com is it", MessageModifier.capitalise("http://example.com is it"));
    }

    @Test
    public void fullstopClosesAllButLinksAndNumbers() {
        assertEquals("Hello there.", MessageModifier.fullstop("Hello there"));
        assertEquals("Hello!", MessageModifier.fullstop("Hello!"));
        assertEquals("See https://example.com/a.b", MessageModifier.fullstop("See https://example.com/a.b"));
        assertEquals("It costs 3.5", MessageModifier.fullstop("It costs 3.5"));
    }
}
