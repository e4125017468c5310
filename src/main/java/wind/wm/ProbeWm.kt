package wind.wm
internal val probeStyle = app.res.StyleIds.SimpleDialogTheme
