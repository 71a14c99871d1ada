package com.callelia.desktop.utils

/**
 * Returns a positive number when v1 is newer, negative when older, zero when equal; only the sign
 * is meaningful, not the size.
 */
fun compareVersions(v1: String, v2: String): Int {
    // Prendre en compte le nouveau format : parties numériques séparées par des points (ex. "1.2.3")
    val isNewFormat1 = v1.contains('.')
    val isNewFormat2 = v2.contains('.')

    // Ici, les versions au nouveau format sont toujours considérées comme plus nouvelles par rapport à celles
    // de l'ancien format à six chiffres plus une lettre optionnelle
    if (isNewFormat1 && !isNewFormat2) return 1
    if (!isNewFormat1 && isNewFormat2) return -1

    // Si les deux versions sont au nouveau format, effectuer une comparaison "semver"
    if (isNewFormat1) {
        // Non-numeric segments count as 0, so "1.x.3" compares like "1.0.3".
        val parts1 = v1.split('.').map { it.toIntOrNull() ?: 0 }
        val parts2 = v2.split('.').map { it.toIntOrNull() ?: 0 }
        val maxLength = maxOf(parts1.size, parts2.size)
        // Missing trailing parts count as 0, so "1.2" and "1.2.0" compare equal.
        for (i in 0 until maxLength) {
            val p1 = parts1.getOrElse(i) { 0 }
            val p2 = parts2.getOrElse(i) { 0 }
            if (p1 != p2) return p1 - p2
        }
        return 0
    } else {
        // Comparaison standard pour l'ancien format correspondant à six chiffres plus une lettre optionnelle
        val oldFormatRegex = Regex("^(\\d{6})([A-Z])?$")
        if (oldFormatRegex.matches(v1) && oldFormatRegex.matches(v2)) {
            val match1 = oldFormatRegex.matchEntire(v1)!!
            val match2 = oldFormatRegex.matchEntire(v2)!!
            val date1 = match1.groupValues[1].toInt()
            val date2 = match2.groupValues[1].toInt()
            if (date1 != date2) return date1 - date2

            val letter1 = match1.groupValues[2]
            val letter2 = match2.groupValues[2]

            // Comparaison selon la progression alphabétique
            return when {
                // A bare six-digit version sorts before any lettered one of the same digits, e.g.
                // "230115" < "230115A".
                letter1.isEmpty() && letter2.isNotEmpty() -> -1
                letter1.isNotEmpty() && letter2.isEmpty() -> 1
                else -> letter1.compareTo(letter2)
            }
        }
    }
    // Reached only when an old-format string fails the regex; falls back to plain lexicographic
    // order.
    return v1.compareTo(v2)
}
