package co.sytalia.windylite.ui.month;

public interface MonthForecastFragmentEntryPoint {
}
