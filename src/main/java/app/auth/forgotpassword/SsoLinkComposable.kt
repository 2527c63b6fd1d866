package app.auth.forgotpassword

import androidx.compose.foundation.layout.b0_2
import androidx.compose.foundation.layout.e0_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.e_2
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.f_2
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration


import trek.components.TrekText

import r1.f0_2
import r1.g_2
import r1.j0_2

import s2.o1_2

import theme.spacing.LocalSpacing
import theme.spacing.Spacing

import testtag.TestTagKt

import com.calralia.trek.type.AppTypography

/**
 * Shows the given text as an underlined link under a spacer, centred in a full-width column, and
 * calls onClick when the text is tapped.
 */
public fun SsoLink(
    text: String,
    modifier: Modifier?,
    onClick: () -> Unit,
    composer: Composer,
    changed: Int,
    defaults: Int
) {
    var flags: Int
    val composer1: Composer
    var modifierOrDefault: Modifier?
    flags = changed
    composer1 = composer.h(-251928978)
    // Each parameter owns a two-bit slot in flags: bits 1-2 for text, 16-32 for modifier, 128-256
    // for onClick. An unset slot is filled from an equality check, 4/32/256 when the value differs
    // and 2/16/128 when it is the same.
    if (defaults and 1 != 0) flags = flags or 6
    else if (changed and 6 == 0)
        flags = flags or if (composer1.W(text)) 4 else 2
    if (defaults and 2 != 0)
        flags = flags or 0x30
    else if (changed and 0x30 == 0)
        flags = flags or if (composer1.W(modifier)) 32 else 16
    if (defaults and 4 != 0)
        flags = flags or 0x180
    else if (changed and 0x180 == 0)
        flags = flags or if (composer1.H(onClick)) 256 else 128
    // The body is skipped only when no parameter changed and the composer allows skipping
    if (flags and 0x93 != 146 || !composer1.i()) {
        // Bit 2 of defaults means the caller left modifier out, so plain Modifier is used in its
        // place.
        modifierOrDefault = if (defaults and 2 == 0) modifier else Modifier
        if (e_2.N())
            e_2.V(-251928978, flags, -1, "com.example.auth.v2.screen.SSOLink (SSOLinkComposable.kt:24)")

        // Column node
        val columnModifier = e0_2.h(modifierOrDefault, 0.0f, 1, null)
        val centerHorizontally = Alignment.CenterHorizontally
        val arrangement = r1.b_2.a
        val columnMeasurePolicy = g_2.a(arrangement.f(), centerHorizontally, composer1, 48)
        val columnKeyHash = s2.g_2.a(composer1, 0)
        val columnLocals = composer1.r()
        val columnMaterialized = f_2.e(composer1, columnModifier)
        val columnConstructor = ComposeUiNode.Constructor
        if (composer1.j() == null) {
            s2.g_2.c()
        }
        composer1.K()
        if (composer1.f()) {
            composer1.M(columnConstructor)
        } else {
            composer1.s()
        }
        val columnUpdater = s2.k2_2.a(composer1)
        s2.k2_2.c(columnUpdater, columnMeasurePolicy, ComposeUiNode.SetMeasurePolicy)
        s2.k2_2.c(columnUpdater, columnLocals, ComposeUiNode.SetResolvedCompositionLocals)
        val setColumnKeyHash = ComposeUiNode.SetCompositeKeyHash
        // The key hash is written when the node is new or when the stored hash differs. This
        // avoids a write on every recomposition.
        if (columnUpdater.f() || columnUpdater.F() != columnKeyHash) {
            columnUpdater.t(columnKeyHash)
            columnUpdater.n(columnKeyHash, setColumnKeyHash)
        }
        s2.k2_2.c(columnUpdater, columnMaterialized, ComposeUiNode.SetModifier)
        val columnScope = r1.j_2.a
        // The spacer height comes from LocalSpacing, so it follows the spacing theme and is not
        // fixed here.
        j0_2.a(e0_2.i(Modifier, (composer1.B(LocalSpacing.getLocalSpacing()) as Spacing).getSpacerHeight()), composer1, 0)

        // Row node
        val rowModifier = e0_2.h(Modifier, 0.0f, 1, null)
        val rowMeasurePolicy = f0_2.b(arrangement.b(), Alignment.CenterVertically, composer1, 54)
        val rowKeyHash = s2.g_2.a(composer1, 0)
        val rowLocals = composer1.r()
        val rowMaterialized = f_2.e(composer1, rowModifier)
        val rowConstructor = ComposeUiNode.Constructor
        if (composer1.j() == null) {
            s2.g_2.c()
        }
        composer1.K()
        if (composer1.f()) {
            composer1.M(rowConstructor)
        } else {
            composer1.s()
        }
        val rowUpdater = s2.k2_2.a(composer1)
        s2.k2_2.c(rowUpdater, rowMeasurePolicy, ComposeUiNode.SetMeasurePolicy)
        s2.k2_2.c(rowUpdater, rowLocals, ComposeUiNode.SetResolvedCompositionLocals)
        val setRowKeyHash = ComposeUiNode.SetCompositeKeyHash
        if (rowUpdater.f() || rowUpdater.F() != rowKeyHash) {
            rowUpdater.t(rowKeyHash)
            rowUpdater.n(rowKeyHash, setRowKeyHash)
        }
        s2.k2_2.c(rowUpdater, rowMaterialized, ComposeUiNode.SetModifier)
        val rowScope = r1.i0_2.a

        // Underlined, clickable link text
        TrekText.Text(text,
                      androidx.compose.foundation.e_2.f(b0_2.k(TestTagKt.testTag(Modifier, "auth-screen_sso-link"),
                                                               0.0f,
                                                               (composer1.B(LocalSpacing.getLocalSpacing()) as Spacing).getComponentS(),
                                                               1, null),
                                                        false, null, null, onClick, 7, null),
                      0L,
                      TextStyle.e(AppTypography.current.linkBodyRegular,
                                  0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L,
                                  TextDecoration.Underline, null, null, 0, 0, 0L, null, null, null, 0, 0, null,
                                  16773119, null),
                      composer1, flags and 0xe, 4)
        // The first call closes the row node and the second closes the column node, in reverse
        // order of opening.
        composer1.v()
        composer1.v()
        if (e_2.N())
            e_2.U()
    } else {
        composer1.N()
        modifierOrDefault = modifier
    }
    val restartModifier = modifierOrDefault
    val endRestartGroup = composer1.l()
    // On restart the same arguments are replayed with bit 1 set in changed, which forces the call
    // to recompose.
    if (endRestartGroup != null) endRestartGroup.a { restartComposer, _ ->
        SsoLink(text, restartModifier, onClick, restartComposer, o1_2.a(changed or 1), defaults)
    }
}
