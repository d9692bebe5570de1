package com.obtafen.hylogy.data.constants

import com.obtafen.hylogy.ui.account.faq.items.Faq

/**
 * The questions the FAQ screen lists, in display order.
 */
val faqList: List<Faq> = listOf(
    Faq(
        "How do I take a reading with the monitor?",
        "Turn on Bluetooth and start the monitor with the app open. The app connects to it and stores the result when the measurement ends."
    ),
    Faq(
        "Can I add a reading by hand?",
        "Yes. On the Trends tab tap the add button, then set the date, time, pulse and both pressures."
    ),
    Faq(
        "What do the colours of a reading mean?",
        "They show its blood pressure level, from normal to hypertensive crisis."
    ),
    Faq(
        "How do I keep my readings when I change phones?",
        "Use Backup and restore on the Account tab: back up on the old phone, sign in with the same account on the new one and restore."
    )
)
