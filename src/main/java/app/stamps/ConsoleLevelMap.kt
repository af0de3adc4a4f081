package app.stamps
